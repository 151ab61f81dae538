/*
 * An empty class: it has no fields or methods, so an instance carries no data.
 */
package com.selnenor.egecalc.API.StructClass;

public class ListForInterface {
}
