// Stand-in for the softphone SDK's marker of members that its native engine reaches (outside code that can't be had).
package cz.dorvezo.ali;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface JNI {}
