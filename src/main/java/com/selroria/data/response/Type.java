/*
 * Tags a response as carrying a list or as being empty.
 */
package com.selroria.data.response;

public enum Type {
	LIST, EMPTY;
}
