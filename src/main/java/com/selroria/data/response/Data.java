/*
 * Abstract serializable base for a response's data payload; ListData extends it.
 */
package com.selroria.data.response;

import java.io.Serializable;

public abstract class Data implements Serializable {
	private static final long serialVersionUID = -5725625936029491770L;
}
