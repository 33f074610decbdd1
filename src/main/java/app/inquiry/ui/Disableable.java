/*
 * Exposes the disabled flag as a JsonLogicBoolean rather than a plain boolean.
 */
package app.inquiry.ui;

import com.jalrador.sdk2.inquiry.network.dto.JsonLogicBoolean;

public interface Disableable {
  JsonLogicBoolean getDisabled();
}
