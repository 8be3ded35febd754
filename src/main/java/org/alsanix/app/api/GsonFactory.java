/*
 * Creates Gson instances that parse leniently and read and write only non-private, non-static,
 * non-transient fields, so private fields never reach or leave JSON.
 */
package org.alsanix.app.api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Modifier;

import org.alsanix.app.api.entity.remote.ModalContentMap;
import org.alsanix.app.sbtapi.deserializer.ModModDeserializer;

/**
 * Helps with creating customized {@link Gson}s
 */
public abstract class GsonFactory {

	/**
	 * Registers ModModDeserializer for ModalContentMap; nulls are written only when
	 * serializeRawFields is true.
	 */
	public static Gson createGson(boolean serializeNulls, boolean serializeRawFields) {
		GsonBuilder gsonBuilder = new GsonBuilder();
		gsonBuilder.setLenient();
		if (serializeRawFields) {
			gsonBuilder.serializeNulls();
		}

		gsonBuilder.registerTypeAdapter(new TypeToken<ModalContentMap>() {
		}.getType(), new ModModDeserializer());

		gsonBuilder.excludeFieldsWithModifiers(Modifier.PRIVATE, Modifier.STATIC, Modifier.TRANSIENT);

		return gsonBuilder.create();
	}

	/**
	 * Same field rules without the custom adapter, with null output set directly by the argument.
	 */
	public static Gson createBasicGson(boolean serializeNulls) {
		GsonBuilder builder = new GsonBuilder();
		builder.setLenient();
		if (serializeNulls) {
			builder.serializeNulls();
		}

		builder.excludeFieldsWithModifiers(Modifier.PRIVATE, Modifier.STATIC, Modifier.TRANSIENT);

		return builder.create();
	}
}
