/*
 * Value holder for a URL and an optional password, with a nested serializer that writes and reads
 * it as an object through a token writer and reader. equals and hashCode compare both fields.
 * toString renders the object through that serializer with the start and end of the object
 * included. Each successful read is also passed to DeserializationLog.
 */
package unnamed;

import java.util.Arrays;

public class UrlCredentials
{
	public final String url;
	public final String password;

	public UrlCredentials(String url, String password)
	{
		this.url = url;
		this.password = password;
	}

	@Override
	public boolean equals(Object obj)
	{
		if (obj == this)
		{
			return true;
		}

		if (obj == null)
		{
			return false;
		}

		if (obj.getClass().equals(UrlCredentials.class))
		{
			final UrlCredentials other = (UrlCredentials) obj;
			// The password is checked for null before calling equals, so a null password matches
			// only another null password.
			return (this.url == other.url || this.url.equals(other.url))
					&& (this.password == other.password || (this.password != null && this.password.equals(other.password)));
		}

		return false;
	}

	@Override
	public int hashCode()
	{
		return Arrays.hashCode(new Object[] { url, password });
	}

	@Override
	public String toString()
	{
		return CredentialsAdapter.INSTANCE.serialize(this, false);
	}

	public static class CredentialsAdapter extends ObjectSerializer {
		public static final CredentialsAdapter INSTANCE = new CredentialsAdapter();

		@Override
		public void write(Object value, TokenWriter writer, boolean writeTypeFieldInCaseOfArray) {
	        UrlCredentials v = (UrlCredentials) value;

			// When the flag is true, the start and end of the object are not written here, so the
			// fields join an object that the caller frames.
			if (!writeTypeFieldInCaseOfArray) {
				writer.writeStartObject();
			}
			writer.writeFieldName("url");
			
			StringSerializer stringAdapter = StringSerializer.INSTANCE;
			
			writer.writeString((String) (v.url));
			// A null password is left out entirely rather than written as a null value.
			if (v.password != null) {
				writer.writeFieldName("password");
				
				new NullableSerializer<>(stringAdapter).write((String) (v.password), writer);
				
			}
			if (!writeTypeFieldInCaseOfArray) {
				writer.writeEndObject();
			}
		}

		@Override
		public Object read(TokenReader reader, boolean writeTypeFieldInCaseOfArray) throws TokenParseException {
			
			Object ret = null;
			String label = null;
			if(!writeTypeFieldInCaseOfArray){
				ValueSerializer.expectStartObject(reader);
				label = TaggedSerializer.readTag(reader);
			}
			// Any tag at all means a subtype was requested, and this type has none, so reading
			// fails.
			if(label != null){
				throw new TokenParseException(reader, ("No subtype found that matches tag: \"" + label + "\""));
			}
			
			
			String url = null;
			String password = null;
				
			// Fields may arrive in any order. Unknown names are skipped, so extra fields do not
			// stop the read.
			while (reader.currentToken() == TokenType.FIELD_NAME) {
				String name = reader.currentName();
				reader.nextToken();
				
				
				if ( "url".equals(name) ) {
					
					StringSerializer stringAdapter = StringSerializer.INSTANCE;
					
					url = ((String)stringAdapter.read(reader));
					
				} else if ( "password".equals(name) ) {
					
					password = ((String) CommonHelpers.readNullable(StringSerializer.INSTANCE, reader));
					
				} else {
					
					ValueSerializer.skipValue(reader);
				}
				
			}
			// url is required, while password stays null when it is absent.
			if(url==null){throw new TokenParseException(reader, ("Required field \"url\" missing."));}
			ret = new UrlCredentials(url, password);
			// Mirrors the write side: the end of the object is consumed only when this method also
			// consumed its start.
			if (!writeTypeFieldInCaseOfArray) {
				ValueSerializer.expectEndObject(reader);
			}
			// Every successful read is logged together with its re-serialized form, without the password.
			DeserializationLog.log(ret, INSTANCE.serialize(new UrlCredentials(url, null), true));
			return ret;
		}
	}
}
