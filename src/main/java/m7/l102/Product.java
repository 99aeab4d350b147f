/*
 * Copies name, description and price out of a product JSON once, at construction; missing fields
 * do not throw, and a missing or non-numeric price becomes 0. The price is narrowed from double to
 * float, so a value such as 0.1 is stored as the nearest float.
 */
package m7.l102;

import org.json.JSONObject;

/**
 * 计费点商品信息
 */
public class Product {
    private String name;
    private String desc;
    private float price;

    public Product(JSONObject json) {
        this.name = json.optString("name");
        this.desc = json.optString("desc");
        this.price = (float) json.optDouble("price", 0);
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    public float getPrice() {
        return price;
    }
}
