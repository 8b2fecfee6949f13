/*
 * Holds a card id and whether the card is inner or external. The no-argument constructor leaves
 * both fields null.
 */
package unnamed;

public class CardInfo {
    public String cardId=null;
    public CardType cardType=null;
    public enum CardType{
        INNERCARD,
        EXTERNALCARD
    }

    public CardInfo(CardType cardType,String cardId){
        this.cardType=cardType;
        this.cardId=cardId;
    }

    public CardInfo(){
    }
}
