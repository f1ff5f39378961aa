/*
 * Empty serializable response returned by object deletion; it carries no fields.
 */
package io.wellazo.dfs.common.object.model;

import io.wellazo.dfs.common.support.DfsResponse;

public class DeleteResponse implements DfsResponse {
}
