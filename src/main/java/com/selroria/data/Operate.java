/*
 * Names the two index operations: create-or-save, and delete.
 */
package com.selroria.data;

public enum Operate {
	CreateOrSave,Delete;
}
