// Stand-in for ButterKnife's @Optional (com.jakewharton:butterknife-annotations): the code's generated
// *_ViewBinding classes bind by id themselves; this marks a view that may be absent.
package butterknife;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.FIELD, ElementType.METHOD})
public @interface Optional {
}
