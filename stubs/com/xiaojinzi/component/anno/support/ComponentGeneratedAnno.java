// Stand-in for the xiaojinzi Component router (not served by the registry): marks the module
// classes that register services and routes (the generated *ModuleAppGenerated*/*ServiceGenerated).
package com.xiaojinzi.component.anno.support;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface ComponentGeneratedAnno {
}
