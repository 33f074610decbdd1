/*
 * Exposes the hidden flag as a JsonLogicBoolean, together with a raw list of items.
 */
package app.inquiry.ui;

import com.jalrador.sdk2.inquiry.network.dto.JsonLogicBoolean;

import java.util.List;

public interface Hideable {
  JsonLogicBoolean getHidden();

  List getItems();
}
