INSERT INTO Location (Provider, LocationTime, Latitude, Longitude, Accuracy)
VALUES (:Provider, :Time, :Latitude, :Longitude, :Accuracy)
