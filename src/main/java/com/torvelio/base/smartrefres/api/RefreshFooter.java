package com.torvelio.base.smartrefres.api;

/** A view shown below the content while pulling up (same states as a header). */
public interface RefreshFooter extends RefreshHeader {
}
