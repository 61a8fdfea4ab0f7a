/*
 * Builds a tree of Element objects from an XmlPullParser. parse hands the parser to parseChildren,
 * which reads events from the parser's current position. Each start tag becomes an Element that
 * parseElement fills with its tag and attributes, and that Element is pushed on a stack of open
 * elements. Each end tag pops an element and attaches it to the new top of the stack. The root is
 * returned when its own end tag empties the stack, and a parse error stops the walk and yields a
 * blank Element.
 */
package com.tuya.smart.theme.dynamic.resource.core

import com.tuya.smart.theme.dynamic.resource.bean.Attribute
import com.tuya.smart.theme.dynamic.resource.bean.Element
import com.tuya.smart.theme.dynamic.resource.util.Logger
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import java.io.IOException
import java.util.Stack

internal object XmlParser {

    /**
     * Returns the root once its end tag leaves the stack empty; returns null if END_DOCUMENT comes
     * first or the parser throws.
     */
    private fun parseChildren(parser: XmlPullParser): Element? {
        val stack = Stack<Element>()
        var event = parser.eventType

        while (event != XmlPullParser.END_DOCUMENT) {
            try {
                when (event) {
                    XmlPullParser.START_TAG -> {
                        Logger.log("XmlParser START_TAG ->  " + parser.name)
                        val element = Element()
                        parseElement(parser, element)
                        stack.push(element)
                    }
                    XmlPullParser.END_TAG -> {
                        Logger.log("XmlParser END_TAG -> " + parser.name)

                        val element = stack.pop()
                        if (stack.empty()) {
                            return element
                        } else {
                            val tmpElement = stack.peek()
                            // Children are kept in an array, so each attach copies it to a list,
                            // appends, and converts back; <a><b/><c/></a> gives a.children = [b,
                            // c] in closing order.
                            tmpElement?.children = tmpElement.children.toMutableList().apply {
                                add(element)
                            }.toTypedArray()
                        }
                    }
                }
                event = parser.next()
            } catch (e: XmlPullParserException) {
                e.printStackTrace()
                break
            } catch (e: IOException) {
                e.printStackTrace()
                break
            }
        }
        return null
    }

    private fun parseElement(parser: XmlPullParser, element: Element) {
        element.tag = parser.name

        val list = ArrayList<Attribute>()
        for (i in 0 until parser.attributeCount) {
            val namespace = parser.getAttributeNamespace(i)
            val name = parser.getAttributeName(i)
            val value = parser.getAttributeValue(i)

            // Inserting at index i keeps the parser's attribute order.
            list.add(i, Attribute(namespace, null, name, value, parser.getAttributeType(i)))
        }
        element.attributes = list.toTypedArray()
    }

    /**
     * Never returns null: a failed or empty parse yields an empty Element.
     */
    fun parse(xmlPullParser: XmlPullParser): Element {
        val createViewTree = parseChildren(xmlPullParser) ?: Element()
        Logger.log("XmlParser THE FINAL DATA-> " + createViewTree.toString())
        return createViewTree
    }
}
