/*
 * Holds one app entry's name, id, type, url and numeric version, filled either field by field
 * through setters or in one step from a fastjson object.
 */
package unnamed;

import com.alibaba.fastjson.JSONObject;

public class AppInfo {
	
	public String name;
	public String id;
	public String type;
	public String url;
	public long version;

	public AppInfo() {
	}
	
	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getType() {
		return type;
	}

	public String getUrl() {
		return url;
	}

	public long getVersion() {
		return version;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setVersion(long version) {
		this.version = version;
	}
	
    public AppInfo(JSONObject json){
        name = json.getString("name");
        id = json.getString("id");
        type = json.getString("type");
        // With fastjson, getLongValue yields 0 when the version key is absent, while getString
        // leaves the string fields null.
        version = json.getLongValue("version");
        url = json.getString("url");
    }

}
