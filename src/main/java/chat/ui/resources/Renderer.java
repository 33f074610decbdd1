package chat.ui.resources;

import kotlin.jvm.functions.Function1;

public interface Renderer {

    /**
     * Raw Function1, so the callback's argument and result are typed as Object.
     */
    void render(Function1 onRenderStyles);

}
