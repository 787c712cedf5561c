/**
 * Bundles a choice's text and result text with integer changes to trust, panic and population,
 * plus a storyElement value that stays zero unless the six-argument constructor sets it.
 */
public class Option
{
	String text;
	String result;
	int trust=0;
	int panic=0;
	int population=0;
	int storyElement=0;
	
	public Option(String text, int trust, int panic, int population, String result)
	{
		this.text=text;
		this.trust=trust;
		this.panic=panic;
		this.population=population;
		this.result=result;
	}
	public Option(String text, int trust, int panic, int population, String result, int storyElement)
	{
		this.text=text;
		this.trust=trust;
		this.panic=panic;
		this.population=population;
		this.result=result;
		this.storyElement=storyElement;
	}
}
