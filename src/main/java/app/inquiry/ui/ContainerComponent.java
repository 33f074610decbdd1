/*
 * A UiComponent with a child list; withChildren returns a ContainerComponent for a given child
 * list.
 */
package app.inquiry.ui;

import com.jalrador.sdk2.inquiry.steps.ui.components.UiComponent;

import java.util.List;

public interface ContainerComponent extends UiComponent {

    List getChildren();

    ContainerComponent withChildren(List children);
}
