/*
 * Tests the JSON adapters and type helpers, the message builders and lists, the HTML entity
 * parser, page text extraction and charset detection. A Gson instance built with the custom
 * adapters writes and reads Entity, and the type helpers are compared against types the JDK
 * reflects. The builders and lists are checked for freezing after build and copying on the next
 * write. pageText repeats the steps that turn a page into the lowercase text searched for
 * keywords, and its test shows which parts of a page are kept and which are dropped.
 */
package unnamed;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.nio.charset.Charset;
import java.nio.charset.IllegalCharsetNameException;
import java.nio.charset.StandardCharsets;
import java.sql.Timestamp;
import java.util.*;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.InstanceCreator;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;
import com.google.gson.internal.LazilyParsedNumber;
import com.google.gson.internal.bind.DateTypeAdapter;
import com.google.gson.reflect.TypeToken;
import org.jboss.netty.buffer.ChannelBuffers;
import org.jboss.netty.handler.codec.http.DefaultHttpResponse;
import org.jboss.netty.handler.codec.http.HttpResponse;
import org.jboss.netty.handler.codec.http.HttpResponseStatus;
import org.jboss.netty.handler.codec.http.HttpVersion;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Library pieces: JSON adapters and type objects, protobuf builders and lists, HTML entities and text. */
@RunWith(RobolectricTestRunner.class)
public class LibraryDataTest {
	/**
	 * Each field type is served by one of the adapters registered below, and name is written under
	 * its annotated key.
	 */
	static class Entity {
		@SerializedName("user_name") String name;
		Date when;
		Timestamp at;
		Character initial;
		Number count;
	}

	static class Holder {
		Map<String, List<? extends Number>> map;
	}

	/**
	 * Has no constructor without arguments, so the creator factory has to build it some other way.
	 */
	static class NoDefault {
		int value = 7;

		NoDefault(int value) {
			this.value = value;
		}
	}

	// --- JSON adapters and type objects ---

	@Test
	public void gsonUsesAnnotatedNamesAndTheAdapterCopies() {
		Entity entity = new Entity();
		entity.name = "bo";
		entity.when = new Date(0);
		entity.at = new Timestamp(1000);
		entity.initial = 'x';
		entity.count = 5;
		// The two factories match only their exact type (see the next test), so the Timestamp
		// field is not taken by the Date adapter.
		Gson mapper = new GsonBuilder().registerTypeAdapterFactory(new DateTypeAdapterFactory())
				.registerTypeAdapterFactory(new TimestampAdapterFactory())
				.registerTypeAdapter(Character.class, new CharacterAdapter())
				.registerTypeAdapter(Number.class, new NumberTypeAdapter()).create();
		String json = mapper.toJson(entity);
		assertTrue(json, json.contains("\"user_name\":\"bo\"") && !json.contains("\"name\""));
		Entity back = mapper.fromJson(json, Entity.class);
		assertEquals("bo", back.name);
		assertEquals(0, back.when.getTime());
		// The Timestamp adapter rebuilds a Timestamp, not a plain Date, with the same 1000 ms.
		assertEquals(Timestamp.class, back.at.getClass());
		assertEquals(1000, back.at.getTime());
		assertEquals('x', (char) back.initial);
		// The Number adapter returns a LazilyParsedNumber, so the value is compared to one rather
		// than to an Integer 5.
		assertEquals(new LazilyParsedNumber("5"), back.count);

		// Each malformed value is rejected: a two-character string for a Character, a boolean for
		// a Number and text that is not a date.
		assertThrows(JsonSyntaxException.class, () -> mapper.fromJson("{\"initial\":\"xy\"}", Entity.class));
		assertThrows(JsonSyntaxException.class, () -> mapper.fromJson("{\"count\":true}", Entity.class));
		assertThrows(JsonSyntaxException.class, () -> mapper.fromJson("{\"when\":\"no date\"}", Entity.class));
		// JSON nulls set the fields to null instead of failing.
		Entity nulls = mapper.fromJson("{\"initial\":null,\"count\":null,\"when\":null}", Entity.class);
		assertTrue(nulls.initial == null && nulls.count == null && nulls.when == null);
	}

	@Test
	public void adapterFactoriesMatchExactTypes() {
		Gson mapper = new Gson();
		assertTrue(new DateTypeAdapterFactory().create(mapper, TypeToken.get(Date.class)) instanceof DateTypeAdapter);
		// Timestamp extends Date, yet the Date factory returns null for it, letting Gson try the
		// next factory.
		assertNull(new DateTypeAdapterFactory().create(mapper, TypeToken.get(Timestamp.class)));
		assertTrue(new TimestampAdapterFactory().create(mapper, TypeToken.get(Timestamp.class)) instanceof DateAdapter);
		assertNull(new TimestampAdapterFactory().create(mapper, TypeToken.get(Date.class)));
	}

	@Test
	public void typeObjectsEqualReflectedTypes() throws Exception {
		Type reflected = Holder.class.getDeclaredField("map").getGenericType();
		// canonicalize turns the JDK's reflected type into the helper's own implementation, which
		// must compare equal in both directions and hash the same so either can serve as a map
		// key.
		Type canonical = TypeUtil.canonicalize(reflected);
		assertTrue(canonical instanceof SimpleParameterizedType);
		assertEquals(Map.class, ((ParameterizedType) canonical).getRawType());
		assertEquals(reflected, canonical);
		assertEquals(canonical, reflected);
		assertEquals(reflected.hashCode(), canonical.hashCode());
		assertEquals("java.util.Map<java.lang.String, java.util.List<? extends java.lang.Number>>", canonical.toString());
		// The map's second argument, List<? extends Number>, whose own argument is the helper's
		// wildcard type.
		Type list = ((ParameterizedType) canonical).getActualTypeArguments()[1];
		assertTrue(((ParameterizedType) list).getActualTypeArguments()[0] instanceof WildcardTypeImpl);
		// With Integer in the second bound array the wildcard prints as a super bound.
		assertEquals("? super java.lang.Integer", new WildcardTypeImpl(new Type[] {Object.class}, new Type[] {Integer.class}).toString());
		// A primitive type argument and this owner-less Map.Entry type are both refused at
		// construction.
		assertThrows(IllegalArgumentException.class, () -> new SimpleParameterizedType(null, List.class, int.class));
		assertThrows(IllegalArgumentException.class, () -> new SimpleParameterizedType(null, Map.Entry.class, String.class, String.class));
	}

	@Test
	public void objectCreatorOrder() {
		Map<Type, InstanceCreator> creators = new HashMap<Type, InstanceCreator>();
		// A registered InstanceCreator is used ahead of the built-in defaults.
		creators.put(Date.class, type -> new Date(42));
		ObjectCreatorFactory factory = new ObjectCreatorFactory(creators);
		assertEquals(new Date(42), factory.getCreator(TypeToken.get(Date.class)).construct());
		// Pairs of the requested interface or class and the concrete class built for it; Vector is
		// concrete and is built as itself.
		Class<?>[][] expected = {{SortedSet.class, TreeSet.class}, {Set.class, LinkedHashSet.class},
				{Queue.class, ArrayDeque.class}, {List.class, ArrayList.class}, {Map.class, LinkedHashMap.class},
				{Vector.class, Vector.class}};
		for (Class<?>[] pair : expected) {
			assertEquals(pair[1], factory.getCreator(TypeToken.get(pair[0])).construct().getClass());
		}
		// no constructor without arguments: made without running one
		assertEquals(0, ((NoDefault) factory.getCreator(TypeToken.get(NoDefault.class)).construct()).value);
	}

	// --- protobuf-lite builders and lists ---

	@Test
	public void builderCopiesOnWriteAfterBuild() throws Exception {
		MeasurementMessageBuilder builder = new MeasurementMessageBuilder();
		// The first build freezes the lists it hands out.
		MeasurementMessage first = (MeasurementMessage) builder.addAllTags(asList("a")).addAllItems(asList(1L, 300L)).setItemCount(2).build();
		// Adding after a build copies the lists first, so first keeps only "a" while second has
		// both tags and the item count of 2 carries over.
		MeasurementMessage second = (MeasurementMessage) builder.addAllTags(asList("b")).build();
		assertNotSame(first, second);
		assertEquals(asList("a"), first.tags);
		assertEquals(asList("a", "b"), second.tags);
		assertEquals(2, second.itemCount);
		// With no change since the last build, buildPartial returns the same message.
		assertSame(second, builder.buildPartial());
		assertThrows(UnsupportedOperationException.class, () -> first.tags.add("c"));

		MeasurementMessageBuilder clone = (MeasurementMessageBuilder) builder.clone();
		// The clone owns its own lists: clearing its items leaves second's two items in place.
		MeasurementMessage cleared = (MeasurementMessage) clone.clearItems().build();
		assertTrue(cleared.items.isEmpty());
		assertEquals(asList(1L, 300L), second.items);

		byte[] bytes = second.toByteString().toByteArray();
		// getSerializedSize gives exactly the number of bytes written.
		assertEquals(bytes.length, second.getSerializedSize());
		CodedInputStream reader = new CodedInputStream(bytes, 0, bytes.length);
		int tag = reader.readTag();
		// Both items belong to the repeated field named by the first tag; counting reads ahead for
		// them but leaves the reader at position 1, just past the one-byte tag.
		assertEquals(2, RepeatedFieldCounter.countRepeatedField(reader, tag));
		assertEquals(1, reader.getPosition());
	}

	@Test
	public void protoListFreezesAndCopies() {
		WrappedProtoList list = new WrappedProtoList(new ArrayList<Object>(asList("x")));
		// Copying before the freeze gives an independent, mutable list with room for 4.
		ProtobufList copy = list.copyWithCapacity(4);
		list.makeImmutable();
		assertThrows(UnsupportedOperationException.class, () -> list.add("y"));
		copy.add("y");
		assertEquals(asList("x", "y"), copy);
		assertEquals(asList("x"), list);
		// A capacity of 1 is below the copy's size of 2.
		assertThrows(IllegalArgumentException.class, () -> copy.copyWithCapacity(1));
		// The shared empty list is frozen too.
		assertThrows(UnsupportedOperationException.class, () -> WrappedProtoList.EMPTY.add("z"));
	}

	// --- HTML entities and the text KeywordFilter searches ---

	@Test
	public void entityParserTerminatedUnterminatedUnknown() {
		// Offsets: "&copy;" spans 0 to 6, "&AMP;" starts at 7, "&copy" at 13, "&hellip" at 19,
		// "&bogus;" at 29, "&thetasymx;" at 37 and "&eacute" at 49, running to the end.
		Source in = new Source("&copy; &AMP; &copy &hellip x &bogus; &thetasymx; &eacute");
		// The last argument is the highest code point an unterminated reference may decode to; -1
		// admits none.
		CharacterReference copy = HtmlEntityParser.parseEntity(in, 0, -1);
		assertEquals(0xa9, copy.codePoint);
		assertEquals(6, copy.end);
		assertEquals('&', HtmlEntityParser.parseEntity(in, 7, -1).codePoint);
		// Unterminated "&copy" is refused with -1 but accepted with 0xff, since 0xa9 lies within
		// it, and ends at 18 with no semicolon.
		assertNull(HtmlEntityParser.parseEntity(in, 13, -1));
		CharacterReference loose = HtmlEntityParser.parseEntity(in, 13, 0xff);
		assertEquals(0xa9, loose.codePoint);
		assertEquals(18, loose.end);
		// "&hellip" decodes above 0xff, so it is refused even with the looser limit.
		assertNull(HtmlEntityParser.parseEntity(in, 19, 0xff));
		// Unknown names are refused even when terminated.
		assertNull(HtmlEntityParser.parseEntity(in, 29, -1));
		assertNull(HtmlEntityParser.parseEntity(in, 37, -1));
		CharacterReference last = HtmlEntityParser.parseEntity(in, 49, 0xff);
		assertEquals(0xe9, last.codePoint);
		assertEquals(in.count, last.end);
	}

	@Test
	public void pageTextLeavesOutCodeAndKeepsWhatAReaderSees() {
		String html = "<!DOCTYPE html><html><head><title>Hi &amp; Bye</title><meta name=description content='Poker night'>"
				+ "<style>p{color:red}</style><script>if (a<b) document.write('</div>casino');</script></head>"
				+ "<body><p>Caf&eacute;&nbsp;x<b>bo</b>ld</p><p>second<br/>line</p><?php echo 'dice' ?>"
				+ "<!-- comment roulette --><!--[if IE]><p>ie only</p><![endif]--><img alt=\"Nice pic\" src=x.png>&#65;&#x42;</body></html>";
		// The title, the meta content and the image alt are kept; style, script (with its "</div>"
		// text), the PHP block and the plain comment are dropped, while the conditional comment's
		// body stays. The inline b joins "x", "bo" and "ld", and the numeric references come out
		// as uppercase "AB" because decoding happens after the page is lowercased.
		assertEquals(" hi & bye poker night café xbold second line ie only nice pic AB ", pageText(html));
	}

	/** What KeywordFilter builds from a page before matching keywords (same steps). */
	static String pageText(String page) {
		// Conditional comments, PHP (except its short tag) and Mason are registered before
		// parsing, so their tags are recognized as tags rather than read as text.
		for (TagType type : MicrosoftConditionalCommentTagTypes.tagTypes) {
			type.register();
		}
		for (TagType type : PHPTagTypes.tagTypes) {
			type.register();
		}
		PHPTagTypes.shortTag.deregister();
		for (TagType type : MasonTagTypes.tagTypes) {
			type.register();
		}
		// Lowercasing the whole page lets tag names be compared directly and makes the text
		// lowercase before entities are decoded.
		Source source = new Source(page.toLowerCase());
		source.parseAll();
		TextExtractor extractor = new TextExtractor(source);
		extractor.includeAttributes = true;
		StringBuilder text = new StringBuilder();
		SegmentIterator nodes = new SegmentIterator(extractor.segment);
		while (nodes.hasNext()) {
			Segment node = nodes.next();
			if (!(node instanceof Tag)) {
				text.append(node);
				continue;
			}
			Tag tag = (Tag) node;
			// Server tags are skipped with their content, up to whichever ends later, the tag or
			// its element.
			if (tag.getTagType().isServerTag) {
				nodes.skipTo(Math.max(tag.getElement().end, tag.end));
				continue;
			}
			if (tag.getTagType() == BasicTagTypes.normalStartTag) {
				StartTag start = (StartTag) tag;
				// Script and style bodies are skipped whole, so markup-like text inside them never
				// becomes text.
				if (tag.name == "script" || tag.name == "style") {
					nodes.skipTo(start.getElement().end);
					continue;
				}
				// Attributes the extractor accepts, such as alt or meta content, are added with
				// spaces around them.
				for (Attribute attribute : start.attributes) {
					if (extractor.includeAttribute(start, attribute)) {
						text.append(' ').append(attribute.value).append(' ');
					}
				}
			}
			// Line breaks and non-inline tags add a space so words in separate blocks stay apart,
			// while inline tags add nothing.
			if (tag.name == "br" || !HTMLElements.inlineNames.contains(tag.name)) {
				text.append(' ');
			}
		}
		// Decodes entities and collapses runs of whitespace; the result keeps the single leading
		// and trailing space seen in the test.
		return EntityDecoder.decodeCollapsed(text, extractor.convertSpaces);
	}

	@Test
	public void charsetFromHeaderElseMeta() {
		HttpResponse response = new DefaultHttpResponse(HttpVersion.HTTP_1_1, HttpResponseStatus.OK);
		response.setHeader("Content-Type", "text/html; charset=ISO-8859-1");
		response.setContent(ChannelBuffers.copiedBuffer("<meta charset=\"utf-8\">", StandardCharsets.US_ASCII));
		// A charset in the Content-Type header wins over the page's meta tag.
		assertEquals(StandardCharsets.ISO_8859_1, CharsetDetector.getCharset(response));
		response.setHeader("Content-Type", "text/html");
		// Without one in the header, the meta charset is used, in either the charset or the
		// http-equiv form.
		assertEquals(StandardCharsets.UTF_8, CharsetDetector.getCharset(response));
		response.setContent(ChannelBuffers.copiedBuffer("<META http-equiv=Content-Type content=\"text/html; charset=windows-1251\">", StandardCharsets.US_ASCII));
		assertEquals(Charset.forName("windows-1251"), CharsetDetector.getCharset(response));
		response.setContent(ChannelBuffers.copiedBuffer("<p>plain</p>", StandardCharsets.US_ASCII));
		// No charset anywhere gives null.
		assertNull(CharsetDetector.getCharset(response));
		response.setHeader("Content-Type", "text/html; charset=x-none-such");
		// An unusable name in the header throws instead of returning null.
		assertThrows(IllegalCharsetNameException.class, () -> CharsetDetector.getCharset(response));
	}
}
