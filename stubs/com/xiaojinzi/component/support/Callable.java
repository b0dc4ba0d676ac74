// Stand-in for the xiaojinzi Component router (not served by the registry): supplies a service
// object when a caller asks ServiceManager for it.
package com.xiaojinzi.component.support;

public interface Callable<T> {

    T get();
}
