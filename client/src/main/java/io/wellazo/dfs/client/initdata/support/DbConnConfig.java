/*
 * Immutable JDBC settings: driver class name, URL, user name and password. They are set once in
 * the constructor and only read through getters, which the connection builder uses to load the
 * driver and open a connection.
 */
package io.wellazo.dfs.client.initdata.support;

/**
 * 数据库连接配置
 */
public class DbConnConfig {

    private String driverClassName;

    private String url;

    private String username;

    private String password;

    public DbConnConfig(String driverClassName, String url, String username, String password) {
        this.driverClassName = driverClassName;
        this.url = url;
        this.username = username;
        this.password = password;
    }

    public String getDriverClassName() {
        return driverClassName;
    }

    public String getUrl() {
        return url;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }
}
