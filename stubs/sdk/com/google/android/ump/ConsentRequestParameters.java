/** Stand-in for the User Messaging Platform SDK, which no registry here serves: no consent form is ever required. */
package com.google.android.ump;

public class ConsentRequestParameters
{
	public static class Builder
	{
		/**
		 * Flag is ignored.
		 */
		public Builder setTagForUnderAgeOfConsent(boolean underAge)
		{
			return this;
		}

		public ConsentRequestParameters build()
		{
			return new ConsentRequestParameters();
		}
	}
}
