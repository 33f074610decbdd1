package app.reflect;

import java.util.List;

/**
 * Represents a type.
 */
public interface ReflectKType extends ReflectAnnotated {
    /**
     * Returns the classifier used in this type.
     */
    ReflectClassifier getClassifier();

    /**
     * Returns the type arguments of this type.
     */
    List getArguments();
}
