/*
 * Sends a ComponentRequest to a handler chosen by the "type" string in the component's JSON data,
 * falling back to a default handler. Returns false when the request or its data is null or no
 * handler exists. Handlers live in a concurrent map, so registering and dispatching may run on
 * different threads.
 */
package unnamed;

import android.text.TextUtils;

import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class ComponentDispatcher {
  public ComponentHandler defaultHandler;
  public ConcurrentHashMap<String, ComponentHandler> handlers = new  ConcurrentHashMap<>();
  
  public boolean process(ComponentRequest request)
  {
    if (request == null) {
      return false;
    }
    JSONObject componentData = (JSONObject)request.component.getViewCache().getComponentData();
    if (componentData == null) {
      return false;
    }
    // optString returns "" for a missing type, and register rejects empty types. So an untyped
    // component always goes to the default handler.
    ComponentHandler handler = this.handlers.get(componentData.optString("type"));
    if (handler != null) {
      return handler.process(request);
    }
    ComponentHandler fallback = this.defaultHandler;
    if (fallback != null) {
      return fallback.process(request);
    }
    return false;
  }
  
  public void register(String type, ComponentHandler handler)
  {
    // Null handlers and empty types are ignored. Registering a type again replaces the earlier
    // handler.
    if ((!TextUtils.isEmpty(type)) && (handler != null)) {
      this.handlers.put(type, handler);
    }
  }
  
  public void registerDefault(ComponentHandler handler)
  {
    if (handler != null) {
      this.defaultHandler = handler;
    }
  }
  
  public void unregister(String type)
  {
    this.handlers.remove(type);
  }
  
  public void unregisterDefault()
  {
    this.defaultHandler = null;
  }
}
