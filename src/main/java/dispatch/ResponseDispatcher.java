/*
 * Contract for sending a request on an executor and delivering its response.
 */
package dispatch;

import response.Response;

import java.util.concurrent.Executor;

public interface ResponseDispatcher {
  void dispatch(Executor executor, Request request);

  void deliver(Response response);

}
