/*
 * Turns one menu's JSON into a plain holder that the order screen can read. It holds scalar
 * fields, image addresses, required option groups as OptionGroup and OptionItem, and optional
 * groups as flat NormalOption rows. fromJson is the only builder and fills every field in one
 * pass, and formatPrice supplies the digits of both kinds of price label. Missing keys fall back
 * to zero, empty text or stated defaults rather than failing.
 */
package module.smartorder.ui.menu.model;

import app.order.menu.option.model.NormalOption;
import app.order.menu.option.model.OptionDisplayType;
import app.order.menu.option.model.OptionGroup;
import app.order.menu.option.model.OptionItem;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** One menu of a table-order shop with its pictures, price and option groups. */
public class MenuDetail {
    public long menuId;
    public long menuGroupId;
    public String name;
    public String remark;
    public List<String> images = new ArrayList<>();
    public long price;
    public int maxQuantity;
    public boolean quantityEditable;
    public List<OptionGroup> essentialGroups = new ArrayList<>();
    /** The optional groups' rows, group after group. */
    public List<List<NormalOption>> optionalGroups = new ArrayList<>();
    /**
     * Names of the optional groups, index-aligned with optionalGroups, because each group adds one
     * entry to both lists, empty groups included.
     */
    public List<String> optionalGroupNames = new ArrayList<>();

    /**
     * Groups digits by the Korean locale and appends a fixed suffix, so 12000 becomes 12,000
     * followed by that suffix.
     */
    public static String formatPrice(long price) {
        return NumberFormat.getNumberInstance(Locale.KOREA).format(price) + "원";
    }

    public static MenuDetail fromJson(JSONObject json) {
        MenuDetail detail = new MenuDetail();
        detail.menuId = json.optLong("menuId");
        detail.menuGroupId = json.optLong("menuGroupId");
        detail.name = json.optString("name", "");
        detail.remark = json.optString("remark", "");
        JSONArray images = json.optJSONArray("images");
        for (int i = 0; images != null && i < images.length(); i++) {
            detail.images.add(images.optString(i));
        }
        detail.price = json.optLong("price");
        // A missing key means 99, and zero or negative values are raised to 1, so at least one
        // portion can always be ordered.
        detail.maxQuantity = Math.max(1, json.optInt("maxQuantity", 99));
        detail.quantityEditable = json.optBoolean("quantityEditable", true);
        JSONArray essentials = json.optJSONArray("essentialGroups");
        for (int i = 0; essentials != null && i < essentials.length(); i++) {
            JSONObject group = essentials.optJSONObject(i);
            // A missing displayType means PRICE_AND_NAME; a name that OptionDisplayType does not
            // declare makes valueOf throw IllegalArgumentException out of fromJson.
            OptionDisplayType displayType = OptionDisplayType.valueOf(group.optString("displayType", "PRICE_AND_NAME"));
            List<OptionItem> items = new ArrayList<>();
            JSONArray options = group.optJSONArray("options");
            for (int j = 0; options != null && j < options.length(); j++) {
                JSONObject option = options.optJSONObject(j);
                long price = option.optLong("price");
                // A free option gets an empty price label and a paid one gets a plus sign before
                // formatPrice, so 1500 reads +1,500 with the suffix.
                OptionItem item = new OptionItem(option.optLong("id"), option.optString("name"),
                        price == 0 ? "" : "+" + formatPrice(price), price, option.optString("imageUrl", null),
                        displayType, false);
                // Sold-out options stay in the list but are disabled.
                item.enabled = !option.optBoolean("soldOut", false);
                items.add(item);
            }
            // Without minSelection one pick is required, and the maximum is lifted to at least the
            // minimum, so minSelection 2 with no maxSelection allows exactly 2.
            int min = group.optInt("minSelection", 1);
            detail.essentialGroups.add(new OptionGroup(group.optLong("id"), group.optString("name"), min,
                    Math.max(min, group.optInt("maxSelection", 1)), items));
        }
        JSONArray optionals = json.optJSONArray("optionalGroups");
        for (int i = 0; optionals != null && i < optionals.length(); i++) {
            JSONObject group = optionals.optJSONObject(i);
            List<NormalOption> rows = new ArrayList<>();
            JSONArray options = group.optJSONArray("options");
            for (int j = 0; options != null && j < options.length(); j++) {
                JSONObject option = options.optJSONObject(j);
                long price = option.optLong("price");
                // Each row carries its group's id and maxSelection, so a row alone tells which
                // limit applies; unlike required options, the label always has the plus sign, even
                // at price 0.
                rows.add(new NormalOption(option.optLong("id"), group.optLong("id"), group.optInt("maxSelection", 1),
                        option.optString("name"), "+" + formatPrice(price), price, option.optBoolean("soldOut", false)));
            }
            if (!rows.isEmpty()) {
                // Flags only the group's final row, marking where one group ends in the flat row
                // list.
                rows.get(rows.size() - 1).lastItem = true;
            }
            detail.optionalGroups.add(rows);
            detail.optionalGroupNames.add(group.optString("name"));
        }
        return detail;
    }
}
