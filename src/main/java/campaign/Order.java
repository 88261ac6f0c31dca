package campaign;

//A fleet's current order and its subject, a Planet or a Fleet.
//The callers compare the order with literals by ==, so the very String given is kept.
public class Order {

  private String order;

  private Object subject;

  public Order() {
    order = "";
    subject = null;
  }

  public Order(String order, Object subject) {
    this.order = order;
    this.subject = subject;
  }

  public String getOrder() {
    return order;
  }

  public void setOrder(String order) {
    this.order = order;
  }

  public void setOrder(String order, Object subject) {
    this.order = order;
    this.subject = subject;
  }

  public Object getSubject() {
    return subject;
  }

}
