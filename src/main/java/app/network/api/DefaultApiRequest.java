/*
 * A concrete BaseApiRequest with no additions, usable where only signing is needed.
 */
package app.network.api;

public class DefaultApiRequest extends BaseApiRequest {

}
