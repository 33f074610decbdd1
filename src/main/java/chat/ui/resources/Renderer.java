package chat.ui.resources;

import kotlin.jvm.functions.Function1;

public interface Renderer<T> {

    /**
     * The callback takes the current rendering and returns the one to show.
     */
    void render(Function1<T, T> onRenderStyles);

}
