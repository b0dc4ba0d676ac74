// Stand-in for the xiaojinzi Component router (not served by the registry): "host/path" of the route a RouterApi method navigates to.
package com.xiaojinzi.component.anno.router;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface HostAndPathAnno {

    String value();
}
