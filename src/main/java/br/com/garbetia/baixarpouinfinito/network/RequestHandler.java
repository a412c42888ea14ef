/*
 * Builds a reply to a discovery request, or returns null to send nothing.
 */
package br.com.garbetia.baixarpouinfinito.network;

import org.json.JSONObject;

public interface RequestHandler {

    JSONObject handle(JSONObject request);
}
