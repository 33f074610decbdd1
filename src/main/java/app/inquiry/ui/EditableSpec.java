/*
 * Single setter that switches an implementing spec between editable and not editable.
 */
package app.inquiry.ui;

public interface EditableSpec {
  void setEditable(boolean editable);
}
