// Stand-in for ActivityStarter's @Arg (not served): marks a field filled from the intent; the app ships its *Starter classes.
package activitystarter;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
public @interface Arg {
    boolean optional() default false;
}
