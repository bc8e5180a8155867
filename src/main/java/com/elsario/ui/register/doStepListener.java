/*
 * Step callback with two methods: doNext to advance, complete to finish.
 */
package com.elsario.ui.register;

public interface doStepListener {
	void doNext();

	void complete();
}
