package io.wellazo.dfs.client.rest;

import io.wellazo.dfs.client.DfsClient;
import io.wellazo.dfs.common.object.model.DfsObject;
import io.wellazo.dfs.common.object.model.DfsObjectMeta;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.annotation.WebServlet;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * 根据objectId获取文件的sevlet实现
 */
@WebServlet(name = "image", urlPatterns = {"/image/*"})
public class ImageServlet extends HttpServlet{
    @Autowired
    DfsClient dfsClient;

    @Override
    protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        String requestUrl = request.getRequestURI();
        // Every "/image/" in the URI is removed, so "/image/abc123" gives the id "abc123".
        String objectId = requestUrl.replaceAll("/image/","");
        DfsObject dfsObject = dfsClient.find(objectId);
        DfsObjectMeta dfsObjectMeta = dfsObject.getObjectMeta();
        String imageType = dfsObjectMeta.getFileType();
        // A stored type of "png" gives "image/png".
        response.setContentType("image/"+imageType);
        // nosniff asks browsers not to guess a different type, and the sandbox policy applies
        // sandbox limits if the response is shown as a page.
        response.setHeader("X-Content-Type-Options", "nosniff");
        response.setHeader("Content-Security-Policy", "sandbox");
        byte[] content=dfsObject.getContent();
        // The whole content goes out in one write, then the stream is flushed and closed.
        ServletOutputStream os = response.getOutputStream();
        os.write(content);
        os.flush();
        os.close();
    }

    @Override
    protected void doPost(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
        doGet(req, resp);
    }
}
