/*
 * Provides one process-wide instance, created on first call to instance() through a holder class
 * that the JVM initializes lazily and thread-safely. resolveUrl forwards to the resolver when one
 * is set and otherwise returns null, so callers must handle a null result.
 */
package com.ut.mini.internal;

public class CustomDNS {
    private static class InstanceHolder {
        private static final CustomDNS instance = new CustomDNS();
    }
    
    public static CustomDNS instance() {
        return InstanceHolder.instance;
    }

    /**
     * Starts as null and is not assigned anywhere in this class.
     */
    private IDnsResolver resolver = null;
    
    public interface IDnsResolver {
        String[] resolveUrl(String url);
    }

    private CustomDNS() {
    }
    
    public String[] resolveUrl(String url) {
        if (this.resolver != null) {
            return this.resolver.resolveUrl(url);
        } else {
            return null;
        }
    }
    
}
