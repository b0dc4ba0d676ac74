package com.melletix.k9.mail.internet;

/** A body that knows its size in bytes without being read. */
public interface SizeAware {
    long getSize();
}
