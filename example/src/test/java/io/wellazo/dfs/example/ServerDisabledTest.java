/*
 * Boots the application with dfs.server.enabled set to upper-case TRUE and checks that no
 * DfsServerBootstrap bean exists. So only the exact value true turns the server on, even with a
 * port and data path supplied.
 */
package io.wellazo.dfs.example;

import io.wellazo.dfs.server.bootstrap.DfsServerBootstrap;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.context.ApplicationContext;

import static org.assertj.core.api.Assertions.assertThat;

@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.NONE, properties = {
        "dfs.server.enabled=TRUE", "dfs.server.datapath=./target/server-disabled", "dfs.server.port=1"})
class ServerDisabledTest {

    @Autowired
    ApplicationContext context;

    @Test
    void onlyExactlyTrueStartsTheServer() {
        assertThat(context.getBeansOfType(DfsServerBootstrap.class)).isEmpty();
    }
}
