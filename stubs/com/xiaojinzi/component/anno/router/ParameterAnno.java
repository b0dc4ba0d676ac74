// Stand-in for the xiaojinzi Component router (not served by the registry): the extra key under which a RouterApi method argument is passed to the target.
package com.xiaojinzi.component.anno.router;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.PARAMETER})
@Retention(RetentionPolicy.RUNTIME)
public @interface ParameterAnno {

    String value();
}
