// Stand-in for ButterKnife's @BindView (com.jakewharton:butterknife-annotations): the code's generated
// *_ViewBinding classes bind by id themselves, and the shrunk code kept this annotation without its id.
package butterknife;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
public @interface BindView {
  int value() default -1;
}
