package io.wellazo.dfs.client.initdata.support;

import io.wellazo.core.exception.SystemException;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

/**
 * 创建 jdbc 连接
 */
public class DbConnectionBuilder {

    /**
     * Loads the driver class and opens a new connection; the caller closes it.
     */
    public static Connection buildConnection(DbConnConfig dbConfig) throws SQLException {
        try {
            Class.forName(dbConfig.getDriverClassName());
        } catch (ClassNotFoundException e) {
            throw new SystemException("jdbc driver not found:" + dbConfig.getDriverClassName(), e);
        }
        return DriverManager.getConnection(dbConfig.getUrl(), dbConfig.getUsername(), dbConfig.getPassword());
    }
}
