/*
 * Wraps a raw JSONObject with its ParseContext, passing both unchanged to AbstractCellSupport.
 */
package unnamed;

import org.json.JSONObject;

/**
 * A convenient Json Object
 */
public class JsonDataItem extends AbstractCellSupport<JSONObject, ParseContext> {


  public JsonDataItem(JSONObject rawData, ParseContext parseContext) {
    super(rawData, parseContext);
  }

}
