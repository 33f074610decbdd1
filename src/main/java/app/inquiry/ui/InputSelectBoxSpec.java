/*
 * Read-only view of a select box: its label, raw lists of options and selected values, required
 * flag and styles.
 */
package app.inquiry.ui;

import com.jalrador.sdk2.inquiry.network.dto.ui.InputSelectBoxComponentStyle;

import java.util.List;

public interface InputSelectBoxSpec {
  String getLabel();

  List getOptions();

  boolean isRequired();

  InputSelectBoxComponentStyle getStyles();

  List getSelectedValues();
}
