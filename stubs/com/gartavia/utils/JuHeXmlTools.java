// Stand-in for the JuHe SDK (com.gartavia), a sign-in, billing and data-report service that no registry serves.
// It reads the app's own settings file for real: the text of the element named key in assets/<fileName>.
package com.gartavia.utils;

import android.content.Context;
import android.util.Log;
import android.util.Xml;

import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;

public class JuHeXmlTools {

    public static String readXmlMsg(Context context, String fileName, String key) {
        try {
            InputStream in = context.getAssets().open(fileName);
            try {
                XmlPullParser parser = Xml.newPullParser();
                parser.setInput(in, "UTF-8");
                for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                    if (event == XmlPullParser.START_TAG && key.equals(parser.getName())) {
                        return parser.nextText().trim();
                    }
                }
            } finally {
                in.close();
            }
        } catch (Exception e) {
            Log.d("JuHeSdk", "readXmlMsg " + fileName + " " + key + ": " + e);
        }
        return "";
    }
}
