// Stand-in for LitePal's LitePalSupport: a model whose public fields are one row of its table.
package org.litepal.crud;

import org.litepal.LitePal;

public class LitePalSupport {

    /** The row id once saved; transient so that JSON of the model leaves it out. */
    protected transient long baseObjId;

    /** Inserts this object as a new row, or updates its row once saved. */
    public boolean save() {
        return LitePal.save(this);
    }

    public long getBaseObjId() {
        return baseObjId;
    }
}
