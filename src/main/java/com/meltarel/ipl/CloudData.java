package com.meltarel.ipl;

import android.content.Context;

import com.amazonaws.ClientConfiguration;
import com.amazonaws.Protocol;
import com.amazonaws.auth.BasicAWSCredentials;
import com.amazonaws.services.simpledb.AmazonSimpleDB;
import com.amazonaws.services.simpledb.AmazonSimpleDBClient;
import com.amazonaws.services.simpledb.model.Attribute;
import com.amazonaws.services.simpledb.model.DeleteAttributesRequest;
import com.amazonaws.services.simpledb.model.Item;
import com.amazonaws.services.simpledb.model.PutAttributesRequest;
import com.amazonaws.services.simpledb.model.ReplaceableAttribute;
import com.amazonaws.services.simpledb.model.SelectRequest;
import com.amazonaws.services.simpledb.model.SelectResult;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * The game's cloud data in SimpleDB, shared by every screen. Domains: ipl_user (item user name:
 * usr_password, usr_mobile, usr_email, unlocked), ipl_group (item group name: grp_owner),
 * ipl_member (item group#user: grp_name, usr_name, mem_status invited/requested/active/left,
 * invited_by), ipl_prediction (item group#user#match: grp_name, usr_name, mtch_id, prd_winner,
 * prd_mom, prd_sixes, prd_wickets, prd_changes, prd_time) and ipl_result (item match id: mtch_id,
 * res_winner, res_mom, res_sixes, res_wickets).
 */
final class CloudData {
	private CloudData() {
	}

	/** The client every screen uses, with the credentials the app ships in its assets. */
	static AmazonSimpleDB client(Context context) {
		Properties keys = new Properties();
		try {
			InputStream in = context.getAssets().open("simpledb.properties");
			keys.load(in);
			in.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return new AmazonSimpleDBClient(
				new BasicAWSCredentials(keys.getProperty("accessKey"), keys.getProperty("secretKey")),
				new ClientConfiguration().withProtocol(Protocol.HTTP));
	}

	/** A value quoted for a select expression, single quotes doubled as AuthenticateTask does. */
	static String quote(String value) {
		return "'" + value.replace("'", "''") + "'";
	}

	/** All items a select expression finds, following the result pages. */
	static List<Item> select(AmazonSimpleDB db, String expression) {
		List<Item> items = new ArrayList<Item>();
		String next = null;
		do {
			SelectResult result = db.select(new SelectRequest(expression, true).withNextToken(next));
			items.addAll(result.getItems());
			next = result.getNextToken();
		} while (next != null);
		return items;
	}

	/** The first value of an item's attribute, or "" when it has none. */
	static String value(Item item, String name) {
		for (Attribute attribute : item.getAttributes()) {
			if (attribute.getName().equals(name)) {
				return attribute.getValue();
			}
		}
		return "";
	}

	/** The first values of the named attributes, in the order given. */
	static String[] values(Item item, String... names) {
		String[] values = new String[names.length];
		for (int i = 0; i < names.length; i++) {
			values[i] = value(item, names[i]);
		}
		return values;
	}

	/** The groups a user plays in (membership active). */
	static List<String> activeGroups(AmazonSimpleDB db, String user) {
		return active(db, "grp_name", "usr_name", user);
	}

	/** The players of a group (membership active). */
	static List<String> activeMembers(AmazonSimpleDB db, String group) {
		return active(db, "usr_name", "grp_name", group);
	}

	/** The wanted attribute of each active membership whose attribute by has the value. */
	private static List<String> active(AmazonSimpleDB db, String wanted, String by, String value) {
		List<String> found = new ArrayList<String>();
		for (Item item : select(db, "select " + wanted + " from ipl_member where " + by + " = " + quote(value)
				+ " and mem_status = 'active'")) {
			found.add(value(item, wanted));
		}
		return found;
	}

	/** Sets the attributes given as name, value pairs, replacing their old values. */
	static void put(AmazonSimpleDB db, String domain, String item, String... namesAndValues) {
		List<ReplaceableAttribute> attributes = new ArrayList<ReplaceableAttribute>();
		for (int i = 0; i < namesAndValues.length; i += 2) {
			attributes.add(new ReplaceableAttribute(namesAndValues[i], namesAndValues[i + 1], true));
		}
		db.putAttributes(new PutAttributesRequest(domain, item, attributes));
	}

	static void delete(AmazonSimpleDB db, String domain, String item) {
		db.deleteAttributes(new DeleteAttributesRequest(domain, item));
	}
}
