// Replacement for com.zcx.helper.view.line.LineEntity (the app's helper framework, not served by any
// registry): a selectable model.
package com.zcx.helper.view.line;

public class LineEntity {
    public boolean isSelect;
}
