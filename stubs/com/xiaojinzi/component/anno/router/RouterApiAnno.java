// Stand-in for the xiaojinzi Component router (not served by the registry): marks an interface whose methods Router.withApi turns into navigations.
package com.xiaojinzi.component.anno.router;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
public @interface RouterApiAnno {
}
