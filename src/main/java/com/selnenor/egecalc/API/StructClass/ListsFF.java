/*
 * Keeps its own ArrayList with the given elements, so later changes to the caller's list do not
 * affect it.
 */
package com.selnenor.egecalc.API.StructClass;

import java.util.ArrayList;
import java.util.List;

public class ListsFF {

    private List<ListForInterface> list = new ArrayList<>();
    public ListsFF(List<ListForInterface> list){
        this.list.addAll(list);
    }

    public List<ListForInterface> getList() {
        // Returns the internal list itself, so callers can modify its contents.
        return list;
    }
}
