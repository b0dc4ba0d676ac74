package com.elririx.richeditor.model;

/**
 * The state an inline image span of the rich editor carries.
 */
public class InlineImageSpanVm {
}
