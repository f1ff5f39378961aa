package io.wellazo.rpc.client.router.lookup;

/**
 * Stand-in for the maker's io.wellazo.rpc library, which no registry serves: one fixed server
 * address, "host:port".
 */
public class FixedLookup {

    private String url;

    public FixedLookup(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
