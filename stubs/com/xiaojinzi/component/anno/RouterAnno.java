// Stand-in for the xiaojinzi Component router (not served by the registry): marks an activity as
// the target of a route. Component.init reads it from the activities the manifest declares.
package com.xiaojinzi.component.anno;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface RouterAnno {

    String host() default "";

    String path() default "";

    String hostAndPath() default "";
}
